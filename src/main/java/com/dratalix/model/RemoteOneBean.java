package com.dratalix.model;

import java.util.List;

/**
 * Reply of the task-list server's parent list (queryParnetList): one page of categories.
 */
public class RemoteOneBean {
    /**
     * There is no setter, so data stays null until it is filled from the reply. Check getData()
     * before reading the list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean isFirstPage;
        private boolean hasNextPage;
        /**
         * On the last page hasNextPage is false. The list can be empty or absent when the category
         * has no entries.
         */
        private List<list> list;

        public boolean getIsFirstPage() {
            return isFirstPage;
        }

        public boolean getHasNextPage() {
            return hasNextPage;
        }

        public List<list> getList() {
            return list;
        }

        /** One category; a known dataType carries a URL instead of being a tab. */
        public static class list {
            private int dataType;
            private String url;
            private String textTitle;
            private long childId;

            public int getDataType() {
                return dataType;
            }

            public String getUrl() {
                return url;
            }

            public String getTextTitle() {
                return textTitle;
            }

            public long getChildId() {
                return childId;
            }
        }
    }
}
