package com.evvenix.sweatwithkayla.entities.dashboard;

import com.google.gson.annotations.SerializedName;

/**
 * A message shown in the dashboard's message area. A message of type "program" points at the
 * program it promotes.
 */
public class InAppMessage {

    private int id;
    private String type;
    private String title;
    private String message;
    @SerializedName("program_summary")
    private ProgramSummary programSummary;

    public int getId() {
        return id;
    }

    /**
     * "" when the message has no type.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * "" when the message has no text.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public ProgramSummary getProgramSummary() {
        return programSummary;
    }
}
