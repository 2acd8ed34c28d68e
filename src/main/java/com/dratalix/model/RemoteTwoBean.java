/*
 * A plain holder for the parsed reply: Data holds the paging flags and the page's rows, and list
 * holds one task's fields. No setters or constructors exist, so values can only arrive through
 * reflective JSON mapping, and each field name has to match its key in the reply.
 */
package com.dratalix.model;

import java.util.List;

/**
 * Reply of the task-list server's child list (queryListByParentId): one page of tasks of a category.
 * The keys are the ones PddEntity maps.
 */
public class RemoteTwoBean {
    /**
     * Null when the reply has no data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Primitive fields fall back to 0 or false when their key is absent, so a missing
         * hasNextPage reads as the last page.
         */
        private int pageNum;
        private boolean isFirstPage;
        private boolean hasNextPage;
        /**
         * Null, not an empty list, when the key is absent.
         */
        private List<list> list;

        public int getPageNum() {
            return pageNum;
        }

        public boolean getIsFirstPage() {
            return isFirstPage;
        }

        public boolean getHasNextPage() {
            return hasNextPage;
        }

        public List<list> getList() {
            return list;
        }

        /** One task row. */
        public static class list {
            private long id;
            private long parentId;
            private String channel;
            /**
             * Names such as google_url and icon_url keep the reply's snake_case spelling; renaming
             * them breaks the mapping.
             */
            private String google_url;
            private String secondUrl;
            private String icon_url;
            private String photo_url;
            private String texttitle;
            private String textcontent;
            private String country;
            private String whatsnumber;
            /**
             * An int, so a missing price reads as 0.
             */
            private int numprice;
            private int dataType;

            public long getId() {
                return id;
            }

            public long getParentId() {
                return parentId;
            }

            public String getChannel() {
                return channel;
            }

            public String getGoogle_url() {
                return google_url;
            }

            public String getSecondUrl() {
                return secondUrl;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getPhoto_url() {
                return photo_url;
            }

            public String getTexttitle() {
                return texttitle;
            }

            public String getTextcontent() {
                return textcontent;
            }

            public String getCountry() {
                return country;
            }

            public String getWhatsnumber() {
                return whatsnumber;
            }

            public int getNumprice() {
                return numprice;
            }

            public int getDataType() {
                return dataType;
            }
        }
    }
}
