/*
 * Mirrors the nesting of the answer, data.pageInfo.list, so Gson can fill it. Each ListBean is one
 * request.
 */
package com.sytaren.plack.net.res;

import java.util.List;

/** One page of the signed-in user's pending friend requests. */
public class QueryFriendRequestRes {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Kept as a string, so callers parse it when they need a number, as the test does with
             * Long.parseLong before dealFriendRequest.
             */
            private String id;
            /** The phone of who asked. */
            private String fromUser;

            public String getId() {
                return id;
            }

            public String getFromUser() {
                return fromUser;
            }
        }
    }
}
