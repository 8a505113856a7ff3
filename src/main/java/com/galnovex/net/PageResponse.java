package com.galnovex.net;

import java.util.List;

public class PageResponse<T> extends BaseResponse<PageResponse.Page<T>> {
    public static class Page<T> {
        public int total;
        public String pageSize;
        public String pageNo;
        public List<T> list;
    }
}
