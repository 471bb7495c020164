package com.quanonor.client.api.result;

/**
 * Reply of Weibo's users/show: the user object itself, not wrapped in a BaseResult envelope.
 */
public class WeiBoUserResult extends User {
}
