/*
 * Serializable video record holding counts, text fields, a loaded flag and a type that is fixed
 * when the object is made. The constructor sets every string to "" and stores the type, which has
 * no setter afterwards. Gson needs a no-argument constructor to run one, and this class has none,
 * so when a VideoInfo is read from JSON this constructor is skipped: missing string keys stay null
 * and the type stays 0. toString writes the object as JSON.
 */
package com.jalronor.tikfans.model;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public final class VideoInfo implements Serializable {
    private long commentCount;
    private String cover;
    private String desc;
    private long diggCount;
    private String id;
    /**
     * Set only through setLoaded; it starts false and is not given a value by the constructor.
     */
    private boolean loaded;
    private long playCount;
    private long shareCount;
    private int type;
    private String uniqueId;
    private String url;
    private String userId;

    /**
     * The only constructor; the type passed here cannot be changed later.
     */
    public VideoInfo(int type) {
        this.id = "";
        this.userId = "";
        this.uniqueId = "";
        this.url = "";
        this.desc = "";
        this.cover = "";
        this.type = type;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final long getDiggCount() {
        return this.diggCount;
    }

    public final void setDiggCount(long diggCount) {
        this.diggCount = diggCount;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public String toString() {
        return new GsonBuilder().create().toJson(this, VideoInfo.class);
    }
}
