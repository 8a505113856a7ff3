/*
 * Envelope for replies whose data is not used, parsed with JsonResponseParser.
 */
package com.galnovex.net;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class NoDataResponse extends BaseResponse {
}
