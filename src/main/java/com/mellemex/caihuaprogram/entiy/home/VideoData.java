/*
 * Serializable video item. Type and url have setters, so an item can be built locally, while
 * cover, title and duration come only from parsing.
 */
package com.mellemex.caihuaprogram.entiy.home;

import java.io.Serializable;

public class VideoData implements Serializable {
    private String type;  // "0" 直播
    private String video_url;
    private String video_cover;
    private String video_title;
    /**
     * Seconds as a string, so parse it before formatting; for example, 125 becomes 2:05.
     */
    private String video_duration;  // 秒

    public VideoData() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_duration() {
        return video_duration;
    }
}
