/*
 * Mutable per-call record that AnalysisEventListener fills and Gson serializes. Long fields hold
 * System.currentTimeMillis stamps, Integer fields hold ms spans or codes.
 */
package com.lanvevio.analysis;

public class NetEvent {
    Integer ac;
    //总耗时
    Integer du;
    //请求耗时
    Integer re;
    //响应耗时
    Integer resp;
    //dns耗时
    Integer dns;
    //connet耗时
    Integer cn;
    //tls耗时
    Integer tls;
    //statusCode
    Integer sc;
    String scheme;
    String path;

    String query;
    //req
    String res;
    //resp
    String resps;
    String host;
    String np;

    Long cs;
    Long ce;
    Long ds;
    Long de;
    Long scs;
    Long sce;
    Long fs;
    Long rs;
    Long ree;
    Long rsps;
    Long rspe;
}
