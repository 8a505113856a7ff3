/*
 * Envelope whose data is a page holding the total count, the page size and number as strings, and
 * the item list.
 */
package com.galnovex.net;

import org.xutils.http.annotation.HttpResponse;

import java.util.List;

@HttpResponse(parser = JsonResponseParser.class)
public class PageResponse<T> extends BaseResponse<PageResponse.Page<T>> {
    public static class Page<T> {
        public int total;
        public String pageSize;
        public String pageNo;
        public List<T> list;
    }
}
