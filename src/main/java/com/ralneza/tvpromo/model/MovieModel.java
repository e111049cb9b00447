package com.ralneza.tvpromo.model;

/**
 * One program or movie row: a Promo's values, which it also reads back, plus the ones below. Every
 * value is an unparsed String and stays null until set; TYPE_OF_PROGRAM and TYPE_OF_COUNT are filled
 * in by the list code, not by the response.
 */
public class MovieModel extends Promo {
    String priority;
    String program_type;
    String type_name;

    public String getChannel_name() {
        return channel_name;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getProgram_type() {
        return program_type;
    }

    public void setProgram_type(String program_type) {
        this.program_type = program_type;
    }

    public String getType_name() {
        return type_name;
    }
}
