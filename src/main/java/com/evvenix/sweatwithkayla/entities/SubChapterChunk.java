package com.evvenix.sweatwithkayla.entities;

/**
 * One block of an article's content: text, an image or a video.
 */
public class SubChapterChunk {

    private long id;
    private String type;
    private String body;
    private String image;
    private String video;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
