/*
 * Shared string constants used as keys and labels: short item keys, category labels, language
 * names, per-item state keys and list identifiers. Only the values are stored or compared, so
 * changing a constant's text changes what any lookup built on it finds, while renaming a constant
 * does not.
 */
package com.ralneza.tvpromo.util;

public class Config {

	public static final String PROMO_TITLE = "title";
	public static final String PROMO_DATE = "date";
	public static final String PROMO_TIME = "time";
	/**
	 * Category labels keep their spaces and capitals exactly as written; a comparison with equals
	 * matches only that exact text.
	 */
	public static final String MEGAHITMOVIES = "Mega Hit Movies";
	public static final String WEEKENDMOVIES = "Weekend Movies";
	public static final String MOVIERELEASE = "Movie Release";
	public static final String MOVIE = "Movies on TV";
	public static final String SPORTS = "Sports";
	/**
	 * Realityshows and Talkshows are single words, while the other multi-word labels contain
	 * spaces.
	 */
	public static final String REALITYSHOWS = "Realityshows";
	public static final String MovieReviews = "Movie Reviews";
	public static final String TRAILERS = "Trailers";
	public static final String TALKSHOWS = "Talkshows";
	public static final String SONGS = "Songs";
	public static final String NEWS = "News";
	public static final String PROGRAM = "Program";
	public static final String SERIAL = "Serial";
	/**
	 * The value "image" is the same text as the data key MyFirebaseMessagingService reads for the
	 * picture URL.
	 */
	public static final String IMAGEID = "image";
	public static final String CHANNELID = "channelId";
	public static final String PROGRAMID = "programID";

	/**
	 * remainder, favourite, overall_rating, total_likes and total_dislikes are the same strings as
	 * column names in DatabaseHandler's banner table.
	 */
	public static final String REMAINDER = "remainder";
	public static final String FAVOURITE = "favourite";
	public static final String OVERALL_RATING = "overall_rating";
	public static final String USER_RATING = "user_rating";
	public static final String TOTAL_LIKES = "total_likes";
	public static final String TOTAL_DISLIKE = "total_dislikes";
	public static final String LIKE = "like";
	public static final String DISLIKE = "dislike";
	public static final String UNIQUEID = "unique_id";
	/**
	 * The stored text is "channelimae" as written; code that writes and reads this key must both
	 * go through the constant to agree.
	 */
	public static final String CHANNELIMAGE = "channelimae";
	/**
	 * Language names are the display spellings, for example "Malayalam" and "Hindi", regardless of
	 * how the constant names are spelled.
	 */
	public static final String MALAIYALAM = "Malayalam";
	public static final String HINDHI = "Hindi";
	public static final String TAMIL = "Tamil";
	public static final String TELUGU = "Telugu";
	public static final String ENGLISH = "English";
	public static final String BENGALI = "Bengali";
	public static final String KANNADA = "Kannada";
	public static final String MARATI = "Marathi";
	public static final String GUJARATI = "Gujarati";
	public static final String PUNJABI = "Punjabi";
	public static final String URDU = "Urdu";
	public static final String ASSAMESE = "Assamese";
	public static final String ODIA = "Odia";
	/**
	 * The three list identifiers share the "_promo_list" suffix; ONGOINGPROGRAM_LIST holds
	 * "ongoing_promo_list".
	 */
	public static final String UPCOMING_PROMO_LIST = "upcoming_promo_list";
	public static final String NEXT_PROMO_LIST = "next_promo_list";

	public static final String ONGOINGPROGRAM_LIST = "ongoing_promo_list";
}
