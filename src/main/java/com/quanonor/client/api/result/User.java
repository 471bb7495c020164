package com.quanonor.client.api.result;

/**
 * Weibo user as it appears in a status; the field names match the snake_case JSON keys.
 */
public class User {
    /**
     * Renaming a field breaks its match with the JSON key.
     */
    public String name;
    public String location;
    public String description;
    public String avatar_large;
    public int followers_count;
    public int friends_count;
    public int statuses_count;
}
