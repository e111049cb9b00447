// Backend.java: stands in for the app's PHP backend, which can't be had. It answers every script the app calls
// (see ../shared/API.md), computing each reply from the seed data in seed.tsv, the request and the per-user
// state kept in memory by unique_id. It also serves placeholder images and trailer embed pages.
//
// Run from the repo root:  java stubs/server/Backend.java [httpPort [httpsPort]]   (JDK 17 source launcher)
// Defaults: 127.0.0.1 ports 80 and 443 (or -Dbackend.http / -Dbackend.https). TLS uses keystore.p12
// (password "changeit") next to this file, which stubs/start-backend.sh makes with keytool.
// Routing is on the script name (the last path segment), whatever host or prefix is in front of it.

import com.sun.net.httpserver.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {
    // ---------------------------------------------------------------- seed data
    record Prog(String id, String lang, String cat, String chan, String day, String time, int minutes,
                Set<String> flags, String title) {}
    record Chan(String id, String lang, String name, List<String[]> dthNos) {}
    record Release(String id, String lang, int offset, String movie) {}
    record Review(String id, String score, String verdict, String description) {}

    static final Map<String, String> LANGS = new LinkedHashMap<>(), DTHS = new LinkedHashMap<>(),
            PHRASES = new LinkedHashMap<>();
    static final Map<String, Chan> CHANS = new LinkedHashMap<>();
    static final Map<String, Prog> PROGS = new LinkedHashMap<>();
    static final Map<String, Release> RELEASES = new LinkedHashMap<>();
    static final Map<String, Review> REVIEWS = new LinkedHashMap<>();
    static final List<String> CATEGORIES =
            List.of("movies", "program", "serial", "news", "trailer", "talkshow", "reality", "sports", "songs");

    static final String IMG = "http://www.media.example/images/";
    static final String EMBED = "http://www.tvpromo.example/embed/";

    // ---------------------------------------------------------------- per-user state (by unique_id)
    static class User {
        final Set<String> favourites = new LinkedHashSet<>(), reminders = new LinkedHashSet<>();
        final Map<String, String> thumb = new HashMap<>();            // program id -> "1" like / "0" dislike
        final Map<String, Integer> rating = new HashMap<>();          // program id -> 1..5
        final Map<String, List<String>> ticked = new HashMap<>();     // review id -> ticked phrase ids
        String notification = "1";
    }
    static final Map<String, User> USERS = new HashMap<>();
    static User user(String uid) { return USERS.computeIfAbsent(uid == null ? "" : uid, k -> new User()); }

    static void loadSeed(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "LANG" -> LANGS.put(f[1], f[2]);
                case "DTH" -> DTHS.put(f[1], f[2]);
                case "PHRASE" -> PHRASES.put(f[1], f[2]);
                case "CHAN" -> {
                    List<String[]> nos = new ArrayList<>();
                    for (String p : f[4].split(",")) if (p.contains(":")) nos.add(p.split(":", 2));
                    CHANS.put(f[1], new Chan(f[1], f[2], f[3], nos));
                }
                case "PROG" -> PROGS.put(f[1], new Prog(f[1], f[2], f[3], f[4], f[5], f[6], Integer.parseInt(f[7]),
                        f[8].equals("-") ? Set.of() : Set.of(f[8].split(",")), f[9]));
                case "RELEASE" -> RELEASES.put(f[1], new Release(f[1], f[2], Integer.parseInt(f[3]), f[4]));
                case "REVIEW" -> REVIEWS.put(f[1], new Review(f[1], f[2], f[3], f[4]));
                case "VOTE" -> {
                    User u = user(f[1]);
                    if (!f[3].equals("-")) u.thumb.put(f[2], f[3]);
                    if (!f[4].equals("0")) u.rating.put(f[2], Integer.parseInt(f[4]));
                    if (f[5].equals("1")) u.favourites.add(f[2]);
                    if (f[6].equals("1")) u.reminders.add(f[2]);
                }
                case "UREVIEW" -> user(f[1]).ticked.put(f[2], List.of(f[3].split(",")));
                default -> System.err.println("seed: unknown record " + f[0]);
            }
        }
    }

    // ---------------------------------------------------------------- schedule
    // A Show is a program placed on the calendar at answer time. Rule for the category rows:
    //   ongoing  = started and not yet finished (start <= now < start + minutes);  now_playing "yes"
    //   upcoming = starts later today, or within the next 6 hours (so the row stays filled near midnight)
    //   next     = starts later than that, within the coming 7 days
    // Finished shows are left out of every list (they can still be opened by id).
    record Show(Prog p, LocalDateTime start, LocalDateTime end) {
        boolean ended(LocalDateTime now) { return !end.isAfter(now); }
        boolean ongoing(LocalDateTime now) { return !start.isAfter(now) && end.isAfter(now); }
        boolean upcoming(LocalDateTime now) {
            return start.isAfter(now) && (start.toLocalDate().equals(now.toLocalDate()) || start.isBefore(now.plusHours(6)));
        }
        boolean next(LocalDateTime now) { return start.isAfter(now) && !upcoming(now) && start.isBefore(now.plusDays(7)); }
        boolean weekend() { DayOfWeek d = start.getDayOfWeek(); return d == DayOfWeek.SATURDAY || d == DayOfWeek.SUNDAY; }
    }

    static Show place(Prog p, LocalDateTime now) {
        LocalDateTime start;
        if (p.time.startsWith("+") || p.time.startsWith("-")) {      // minutes from the current quarter hour
            LocalDateTime anchor = now.withSecond(0).withNano(0).withMinute(now.getMinute() / 15 * 15);
            start = anchor.plusMinutes(Integer.parseInt(p.time)).plusDays(Integer.parseInt(p.day));
        } else {
            LocalTime t = LocalTime.parse(p.time);
            if (p.day.equals("sat") || p.day.equals("sun")) {       // the coming Saturday / Sunday still to end
                DayOfWeek want = p.day.equals("sat") ? DayOfWeek.SATURDAY : DayOfWeek.SUNDAY;
                LocalDate d = now.toLocalDate();
                while (d.getDayOfWeek() != want || !d.atTime(t).plusMinutes(p.minutes).isAfter(now)) d = d.plusDays(1);
                start = d.atTime(t);
            } else start = now.toLocalDate().plusDays(Integer.parseInt(p.day)).atTime(t);
        }
        return new Show(p, start, start.plusMinutes(p.minutes));
    }

    /** Shows matching the filter, sorted by start time. */
    static List<Show> shows(LocalDateTime now, Predicate<Prog> filter) {
        return PROGS.values().stream().filter(filter).map(p -> place(p, now))
                .sorted(Comparator.comparing(Show::start)).collect(Collectors.toList());
    }
    static List<Show> live(LocalDateTime now, Predicate<Prog> filter) {
        return shows(now, filter).stream().filter(s -> !s.ended(now)).collect(Collectors.toList());
    }
    static Predicate<Prog> in(String lang, String cat) { return p -> p.lang.equals(lang) && p.cat.equals(cat); }

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy"),
            YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            HM = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    // ---------------------------------------------------------------- computed values
    static String overall(String pid) {
        IntSummaryStatistics st = USERS.values().stream().map(u -> u.rating.get(pid)).filter(Objects::nonNull)
                .mapToInt(Integer::intValue).summaryStatistics();
        if (st.getCount() == 0) return "0";
        double avg = Math.round(st.getAverage() * 10) / 10.0;
        return avg == Math.floor(avg) ? String.valueOf((long) avg) : String.valueOf(avg);
    }
    static String votes(String pid, String thumb) {
        return String.valueOf(USERS.values().stream().filter(u -> thumb.equals(u.thumb.get(pid))).count());
    }
    static String chanLogo(String cid) { return IMG + "channels/" + cid + ".png"; }
    static String chanName(String cid) { Chan c = CHANS.get(cid); return c == null ? "" : c.name; }

    /** The P14 item (all 14 keys) plus program_type. isoDate: promo_date as yyyy-MM-dd (movies.php upcoming). */
    static Map<String, Object> p14(Show s, String uid, LocalDateTime now, boolean isoDate) {
        Prog p = s.p;
        User u = user(uid);
        Integer r = u.rating.get(p.id);
        return obj("program_id", p.id, "title", p.title, "channel_logo", chanLogo(p.chan),
                "promo_image", IMG + "promo/" + p.id + ".jpg",
                "promo_date", s.start.format(isoDate ? YMD : DMY), "promo_time", s.start.format(HM),
                "overall_rating", overall(p.id), "user_like_dislike", u.thumb.getOrDefault(p.id, ""),
                "total_likes", votes(p.id, "1"), "total_dislikes", votes(p.id, "0"),
                "rating", r == null ? "0" : r.toString(), "favourite", u.favourites.contains(p.id) ? "1" : "0",
                "remainder", u.reminders.contains(p.id) ? "1" : "0", "now_playing", s.ongoing(now) ? "yes" : "no",
                "program_type", p.flags.contains("hit") ? "3" : "1");
    }
    static List<Object> items(List<Show> l, String uid, LocalDateTime now) {
        return l.stream().map(s -> (Object) p14(s, uid, now, false)).collect(Collectors.toList());
    }
    static String code(Collection<?> c) { return c.isEmpty() ? "0" : "1"; }
    static Map<String, Object> section(List<Object> data) { return obj("message_code", code(data), "data", data); }

    /** THREE-LISTS: ongoing / upcoming / next rows of a category page. */
    static Map<String, Object> threeLists(Predicate<Prog> f, String uid, LocalDateTime now, boolean isoUpcoming) {
        List<Show> all = live(now, f);
        List<Object> on = items(all.stream().filter(s -> s.ongoing(now)).toList(), uid, now);
        List<Object> up = all.stream().filter(s -> s.upcoming(now)).map(s -> (Object) p14(s, uid, now, isoUpcoming)).toList();
        List<Object> nx = items(all.stream().filter(s -> s.next(now)).toList(), uid, now);
        return obj("ongoing_promo_list", obj("message_code", code(on), "ongoing_program", on),
                "upcoming_promo_list", obj("message_code", code(up), "upcoming_program", up),
                "next_promo_list", obj("message_code", code(nx), "next_program", nx));
    }

    static Map<String, Object> releaseItem(Release r, LocalDate today) {
        return obj("id", r.id, "movie", r.movie, "release_date", today.plusDays(r.offset).format(DMY),
                "image", "images/releases/" + r.id + ".jpg");
    }
    static List<Object> releases(String lang, LocalDate today, String except) {
        return RELEASES.values().stream().filter(r -> r.lang.equals(lang) && !r.id.equals(except))
                .sorted(Comparator.comparingInt(Release::offset)).map(r -> (Object) releaseItem(r, today)).toList();
    }
    static List<Object> reviews(String lang) {
        return REVIEWS.values().stream().filter(r -> PROGS.containsKey(r.id) && PROGS.get(r.id).lang.equals(lang))
                .map(r -> (Object) obj("id", r.id, "movie", PROGS.get(r.id).title, "movie_review", r.score,
                        "review", r.verdict, "image", "images/reviews/" + r.id + ".jpg")).toList();
    }
    static List<Object> dthList(Prog p) {
        Chan c = CHANS.get(p.chan);
        if (c == null) return List.of();
        return c.dthNos.stream().map(d -> (Object) obj("language_name", LANGS.getOrDefault(c.lang, ""),
                "channel_name", c.name, "dth_id", d[0], "dth_name", DTHS.getOrDefault(d[0], ""),
                "dth_logo", IMG + "dth/" + d[0] + ".png", "channel_no", d[1])).toList();
    }
    /** P14 list of the programs a user marked (favourites or reminders), sorted by start. */
    static Map<String, Object> userList(Set<String> ids, String uid, LocalDateTime now) {
        List<Object> data = items(shows(now, p -> ids.contains(p.id)), uid, now);
        return obj("response", section(data));
    }
    static Map<String, Object> moviesEnvelope(List<Show> l, String uid, LocalDateTime now) {
        List<Object> data = new ArrayList<>();
        for (Show s : l) {
            Map<String, Object> m = p14(s, uid, now, false);
            m.put("channelname", chanName(s.p.chan));
            m.put("language", LANGS.getOrDefault(s.p.lang, ""));
            m.put("priority", s.p.flags.contains("hit") ? "yes" : "no");
            data.add(m);
        }
        return obj("response", obj("movies", section(data)));
    }

    // ---------------------------------------------------------------- routes
    static Object route(String script, Map<String, String> q) {
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        String uid = q.getOrDefault("unique_id", q.getOrDefault("user_id", ""));
        String lang = q.getOrDefault("lang_id", q.getOrDefault("language_id", ""));
        String pid = q.getOrDefault("program_id", q.getOrDefault("movie_id", q.getOrDefault("programm_id", q.getOrDefault("id", ""))));
        Prog prog = PROGS.get(pid);
        switch (script) {
            case "welcome_page": {
                Map<String, Object> r = obj("banner", section(items(live(now, p -> p.lang.equals(lang) && p.flags.contains("banner")), uid, now)));
                for (String c : CATEGORIES) r.put(c, section(items(live(now, in(lang, c)).stream().limit(10).toList(), uid, now)));
                return obj("response", r);
            }
            case "program": case "serial": case "sports": case "talkshow": case "reality": case "news":
                return obj("response", threeLists(in(lang, script), uid, now, false));
            case "song": return obj("response", threeLists(in(lang, "songs"), uid, now, false));
            case "movies": return obj("response", threeLists(in(lang, "movies"), uid, now, true));
            case "popular": {
                Predicate<Prog> hit = in(lang, "movies").and(p -> p.flags.contains("hit"));
                Map<String, Object> r = threeLists(hit, uid, now, false);
                r.putAll(section(items(live(now, hit), uid, now)));
                return obj("response", r);
            }
            case "trailer": {
                List<Object> tr = live(now, in(lang, "trailer")).stream().map(s -> (Object) obj("id", s.p.id, "title", s.p.title,
                        "promo_image", "promo/" + s.p.id + ".jpg", "emb_url", EMBED + s.p.id + ".html")).toList();
                return obj("message_code", tr.isEmpty() ? 0 : 1, "trailer", tr,
                        "response", threeLists(in(lang, "trailer"), uid, now, false));
            }
            case "home1": {
                Predicate<Prog> mv = in(lang, "movies");
                List<Object> rel = releases(lang, today, null), rev = reviews(lang);
                return obj("response", obj(
                        "banner", section(items(live(now, mv.and(p -> p.flags.contains("banner"))), uid, now)),
                        "movies", section(items(live(now, mv).stream().limit(10).toList(), uid, now)),
                        "movierelease", obj("message_code", code(rel), "movie_release", rel),
                        "popular", section(items(live(now, mv.and(p -> p.flags.contains("hit"))), uid, now)),
                        "movie_review", obj("message_code", code(rev), "movie_review", rev),
                        "weekend_movie", section(items(live(now, mv).stream().filter(Show::weekend).toList(), uid, now))));
            }
            case "program_see_all": case "movies_see_all": case "serial_see_all": case "news_see_all":
            case "trailer_see_all": case "talkshow_see_all": case "reality_see_all": case "sports_see_all":
            case "songs_see_all": {
                String cat = script.substring(0, script.length() - "_see_all".length());
                return obj("response", section(items(live(now, in(lang, cat)), uid, now)));
            }
            case "weekend_movie":
                return obj("response", obj("movies", section(items(live(now, in(lang, "movies")).stream().filter(Show::weekend).toList(), uid, now))));
            case "movie_details": case "program_details": {
                Map<String, Object> r = obj("dth_list", List.of(), "view_data", List.of(), "related_data", List.of());
                if (prog != null) {
                    r.put("dth_list", dthList(prog));
                    r.put("view_data", List.of(p14(place(prog, now), uid, now, false)));
                    r.put("related_data", items(live(now, in(prog.lang, prog.cat).and(p -> !p.id.equals(prog.id))), uid, now));
                }
                if (script.equals("movie_details")) {
                    String l = prog == null ? lang : prog.lang;
                    r.put("movieslist", shows(now, in(l, "movies")).stream().filter(s -> s.start.toLocalDate().equals(today))
                            .map(s -> (Object) obj("title", s.p.title, "promo_time", s.start.format(HM),
                                    "promo_date", s.start.format(DMY), "channelname", chanName(s.p.chan))).toList());
                }
                return obj("response", r);
            }
            case "favourite": case "remainder": {
                if (prog == null || uid.isEmpty()) return obj("message_code", "0", "response", "unknown program or user");
                Set<String> set = script.equals("favourite") ? user(uid).favourites : user(uid).reminders;
                boolean on = !set.remove(prog.id) && set.add(prog.id);
                return obj("message_code", "1", "response", on ? "added" : "removed", script, on ? "1" : "0");
            }
            case "like_dislike_details": {
                String thumb = q.getOrDefault("thumb", "");
                if (prog == null || uid.isEmpty() || !(thumb.equals("1") || thumb.equals("0")))
                    return obj("message_code", "0", "response", "unknown program, user or thumb");
                user(uid).thumb.put(prog.id, thumb);
                return obj("message_code", "1", "response", "success", "total_likes", votes(prog.id, "1"), "total_dislikes", votes(prog.id, "0"));
            }
            case "rating": {
                int n;
                try { n = Integer.parseInt(q.getOrDefault("rating", "").trim()); } catch (NumberFormatException e) { n = Integer.MIN_VALUE; }
                if (prog == null || uid.isEmpty() || n == Integer.MIN_VALUE) return obj("message_code", "0", "response", "bad request");
                user(uid).rating.put(prog.id, Math.max(1, Math.min(5, n)));
                return obj("message_code", "1", "response", "success", "overall_rating", overall(prog.id));
            }
            case "remainder_list": return userList(user(uid).reminders, uid, now);
            case "favourite_list": return userList(user(uid).favourites, uid, now);
            case "channel_list": {
                List<Object> groups = new ArrayList<>();
                for (var l : LANGS.entrySet()) {
                    List<Object> cl = CHANS.values().stream().filter(c -> c.lang.equals(l.getKey()))
                            .map(c -> (Object) obj("id", c.id, "language_id", c.lang, "language_name", l.getValue(),
                                    "channel_logo", chanLogo(c.id), "channel_name", c.name)).toList();
                    if (!cl.isEmpty()) groups.add(obj("language", l.getValue(), "ChannalList", cl));
                }
                return obj("Movie_List", groups);
            }
            case "channel": {
                String cid = q.getOrDefault("channel_id", "");
                return obj("response", section(items(live(now, p -> p.chan.equals(cid)), uid, now)));
            }
            case "get_notification": return obj("response", user(uid).notification);
            case "update_notification": {
                String n = q.getOrDefault("notification", "");
                if (uid.isEmpty() || !(n.equals("0") || n.equals("1"))) return obj("response", "failed");
                user(uid).notification = n;
                return obj("response", "success");
            }
            case "movie_release": {
                List<Object> rel = releases(lang, today, null);
                return obj("message_code", rel.isEmpty() ? 0 : 1, "movie_release", rel);
            }
            case "movie_review": {
                List<Object> rev = reviews(lang);
                return obj("message_code", rev.isEmpty() ? 0 : 1, "movie_review", rev);
            }
            case "release_details": {
                Release r = RELEASES.get(q.getOrDefault("id", ""));
                if (r == null) return obj("movie_release", List.of(), "related_movie_release", List.of());
                return obj("movie_release", List.of(releaseItem(r, today)), "related_movie_release", releases(r.lang, today, r.id));
            }
            case "movie_review_details": {
                if (prog == null) return obj("movie_review_details", List.of(), "user_reviews", List.of());
                Review rv = REVIEWS.get(prog.id);
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (String ph : PHRASES.keySet()) counts.put(ph, 0);
                for (User u : USERS.values())
                    for (String ph : u.ticked.getOrDefault(prog.id, List.of())) counts.computeIfPresent(ph, (k, v) -> v + 1);
                List<Object> agg = counts.entrySet().stream().filter(e -> e.getValue() > 0).map(e -> (Object) obj(
                        "review", PHRASES.get(e.getKey()), "id", e.getKey(), "count", e.getValue().toString())).toList();
                return obj("movie_review_details", List.of(obj("movie", prog.title,
                                "image", rv != null ? "images/reviews/" + prog.id + ".jpg" : "images/promo/" + prog.id + ".jpg",
                                "movie_review", rv != null ? rv.score : "0",
                                "user_review", user(uid).ticked.containsKey(prog.id) ? "yes" : "no",
                                "movie_description", rv != null ? rv.description : "")),
                        "user_reviews", agg);
            }
            case "review_list":
                return obj("review", PHRASES.entrySet().stream().map(e -> (Object) obj("id", e.getKey(), "review", e.getValue())).toList());
            case "user_movie_review": {
                List<String> ids = Arrays.stream(q.getOrDefault("review_id", "").split(",")).map(String::trim)
                        .filter(PHRASES::containsKey).distinct().toList();
                if (prog == null || uid.isEmpty() || ids.isEmpty()) return obj("message_code", "0", "response", "nothing to save");
                user(uid).ticked.put(prog.id, ids);
                return obj("message_code", "1", "response", "success");
            }
            case "language":
                return obj("response", LANGS.entrySet().stream().map(e -> (Object) obj("id", e.getKey(), "language", e.getValue())).toList());
            case "home_page_movies":   // all languages: movies still to end, soonest first
                return moviesEnvelope(live(now, p -> p.cat.equals("movies")), uid, now);
            case "movies_table":       // all languages: today's movie timetable (ended ones included)
                return moviesEnvelope(shows(now, p -> p.cat.equals("movies")).stream()
                        .filter(s -> s.start.toLocalDate().equals(today)).toList(), uid, now);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- JSON writing
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static void json(Object o, StringBuilder sb) {
        if (o instanceof Map<?, ?> m) {
            sb.append('{');
            boolean first = true;
            for (var e : m.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                str(e.getKey().toString(), sb);
                sb.append(':');
                json(e.getValue(), sb);
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            boolean first = true;
            for (Object x : c) { if (!first) sb.append(','); first = false; json(x, sb); }
            sb.append(']');
        } else if (o instanceof Number n) sb.append(n);
        else if (o == null) sb.append("null");
        else str(o.toString(), sb);
    }
    static void str(String s, StringBuilder sb) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> { if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c); }
            }
        }
        sb.append('"');
    }

    // ---------------------------------------------------------------- HTTP
    /** Percent-decoding only: a '+' stays a '+' (query strings). Forms turn '+' into ' ' first. */
    static String pct(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
        }
        return b.toString(StandardCharsets.UTF_8);
    }
    static boolean isHex(char c) { return Character.digit(c, 16) >= 0; }
    static void parse(String s, boolean form, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (form) { k = k.replace('+', ' '); v = v.replace('+', ' '); }
            into.put(pct(k).trim(), pct(v));
        }
    }

    static final Map<String, byte[]> IMAGES = Collections.synchronizedMap(new LinkedHashMap<>(256, 0.75f, true) {
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> e) { return size() > 500; }
    });
    /** A plain placeholder PNG, its colour chosen by a hash of the path. */
    static byte[] placeholder(String path) throws IOException {
        byte[] cached = IMAGES.get(path);
        if (cached != null) return cached;
        boolean square = path.contains("/channels/") || path.contains("/dth/");
        int w = square ? 96 : 320, h = square ? 96 : 180, hash = path.hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((hash & 0xffff) / 65536f, 0.45f, 0.85f);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.darker());
        g.fillRect(0, h * 3 / 4, w, h - h * 3 / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        IMAGES.put(path, out.toByteArray());
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, ex.getRequestMethod().equals("HEAD") ? -1 : body.length);
        if (!ex.getRequestMethod().equals("HEAD")) ex.getResponseBody().write(body);
    }

    static void handle(HttpExchange ex) {
        long t0 = System.nanoTime();
        int status = 500;
        try (ex) {
            String path = ex.getRequestURI().getRawPath(), lower = path.toLowerCase(Locale.ROOT);
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (lower.matches(".*\\.(png|jpe?g|gif)$")) {
                send(ex, status = 200, "image/png", placeholder(path));
            } else if (lower.contains("/embed/") && lower.endsWith(".html")) {
                Prog p = PROGS.get(name.substring(0, name.length() - 5));
                String title = p == null ? "Unknown trailer" : p.title;
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                        + "<body><h1>" + esc(title) + "</h1><p>Trailer (placeholder player)</p></body></html>";
                send(ex, status = p == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (lower.endsWith(".php")) {
                Map<String, String> q = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), false, q);
                if (ex.getRequestMethod().equals("POST")) {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    parse(body, true, q);
                }
                Object answer;
                synchronized (Backend.class) { answer = route(name.substring(0, name.length() - 4), q); }
                if (answer == null) { status = 404; answer = obj("message_code", "0", "response", "no such script: " + name); }
                else status = 200;
                StringBuilder sb = new StringBuilder();
                json(answer, sb);
                send(ex, status, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, status = path.equals("/") ? 200 : 404, "text/plain; charset=utf-8",
                        "Backend stand-in: scripts *.php, images *.png/*.jpg, trailer pages /embed/<id>.html\n".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            System.out.printf("%s %s %s%s -> %d (%d ms)%n", ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"),
                    ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery(),
                    status, (System.nanoTime() - t0) / 1_000_000);
        }
    }
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path dir = Paths.get("stubs/server");
        var cs = Backend.class.getProtectionDomain().getCodeSource();
        if (cs != null && cs.getLocation() != null && cs.getLocation().getPath().endsWith(".java"))
            dir = Paths.get(cs.getLocation().toURI()).getParent();
        int httpPort = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.http", "80"));
        int httpsPort = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("backend.https", "443"));
        loadSeed(dir.resolve("seed.tsv"));
        System.out.printf("seed: %d languages, %d channels, %d programs, %d releases, %d reviews%n",
                LANGS.size(), CHANS.size(), PROGS.size(), RELEASES.size(), REVIEWS.size());

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 64);
        http.createContext("/", Backend::handle);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        System.out.println("http  on 127.0.0.1:" + httpPort);

        Path ks = dir.resolve("keystore.p12");
        if (Files.exists(ks)) {
            char[] pw = "changeit".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(ks)) { store.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", Backend::handle);
            https.setExecutor(Executors.newFixedThreadPool(8));
            https.start();
            System.out.println("https on 127.0.0.1:" + httpsPort + " (" + ks + ")");
        } else System.out.println("no " + ks + ": https not started (run stubs/start-backend.sh)");
        System.out.println("ready");
    }
}
