/*
 * Records per-request network timings for OkHttp calls and reports each finished or failed call as
 * a "networkAnalysis" event through the Sensors Analytics SDK. callStart must run first: it
 * creates a NetEvent for the Call in the static eventMap, and every later phase callback only
 * fills that entry if it is still there. DNS, connect, TLS, request and response callbacks store
 * millisecond timestamps and compute spans from them. callEnd or callFailed then removes the
 * entry, adds the URL query, the request body and the response text, and serializes the record.
 * The optional static Callback reads a business code from the response text stored by onResponse
 * and decides whether that payload is dropped.
 */
package com.lanvevio.analysis;

import com.lanvevio.base.http.cache.interceptor.HttpHelper;
import com.lanvevio.base.lib.utils.GsonUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AnalysisEventListener extends EventListener {
    /**
     * parseRsp receives the text stored by onResponse, which is null if onResponse was never
     * called. A true result from isSuccessResponse makes callEnd clear query, request body and
     * response text before reporting.
     */
    public interface Callback {
        Rsp parseRsp(String response) throws Exception;

        boolean isSuccessResponse(int businessCode);

        class Rsp {
            public int code;
            public String message;
        }
    }

    public static AnalysisEventListener instance = new AnalysisEventListener();
    /**
     * Keyed by Call and static, so every listener instance shares it. Entries leave it only
     * through callEnd, callFailed or the wholesale clear in callStart.
     */
    static ConcurrentHashMap<Call, NetEvent> eventMap = new ConcurrentHashMap<>();
    /**
     * While null, callEnd never sets ac and never clears the payload fields.
     */
    static Callback callback = null;

    public static void setCallback(Callback value) {
        callback = value;
    }

    /**
     * The text is reported only if this runs before callEnd removes the entry. Calls that have not
     * started or were already removed are ignored.
     */
    public static void onResponse(Call call, String response) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.resps = response;
        }
    }

    public void callStart(Call call) {
        NetEvent netEvent = new NetEvent();
        Request request = call.request();
        if (request != null) {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                URI uri = httpUrl.uri();
                netEvent.scheme = uri.getScheme();
                netEvent.host = uri.getHost();
                netEvent.path = uri.getPath();
            }
        }
        // Clearing bounds the map when calls never end, but it also drops every in-flight record.
        // Those calls then go unreported. Example: with 101 entries, the next start clears the map
        // and leaves only itself.
        if (eventMap.size() > 100) {
            eventMap.clear();
        }
        eventMap.put(call, netEvent);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Removing the entry before reporting means a call is reported at most once. Later events
        // for the call find nothing.
        NetEvent netEvent = eventMap.remove(call);
        if (netEvent != null) {
            // Calls that fail before a connection is acquired or DNS starts are not reported.
            if (netEvent.fs != null || netEvent.ds != null) {
                try {
                    if (netEvent.fs != null) {
                        // du counts from connection acquisition, not from call start. If only ds
                        // was set, du stays null.
                        long realStart = netEvent.fs;
                        long now = System.currentTimeMillis();
                        netEvent.du = (int) (now - realStart);
                    }
                    netEvent.query = call.request().url().query();
                    netEvent.res = HttpHelper.getBodyString(call.request().body());
                    // Replaces any response text stored by onResponse with the exception's text.
                    netEvent.resps = ioe.toString();
                    doSensors(netEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cuts request body, response text and query to their first 1024 characters. It then converts
     * the record to JSON with Gson and tracks it. Exceptions are printed, not rethrown.
     */
    void doSensors(NetEvent netEvent) {
        String body = netEvent.res;
        if (body != null && body.length() > 1024) {
            netEvent.res = body.substring(0, 1024);
        }
        body = netEvent.resps;
        if (body != null && body.length() > 1024) {
            netEvent.resps = body.substring(0, 1024);
        }
        body = netEvent.query;
        if (body != null && body.length() > 1024) {
            netEvent.query = body.substring(0, 1024);
        }
        try {
            JSONObject json = new JSONObject(GsonUtil.toJson(netEvent));
            SensorsDataAPI.sharedInstance().track("networkAnalysis", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callEnd(Call call) {
        NetEvent netEvent = eventMap.remove(call);
        if (netEvent != null) {
            if (netEvent.fs != null || netEvent.ds != null) {
                try {
                    if (netEvent.fs != null) {
                        long realStart = netEvent.fs;
                        long now = System.currentTimeMillis();
                        netEvent.du = (int) (now - realStart);
                    }
                    // Only an HTTP 200 gets the query and request body attached. Other statuses
                    // report timings, sc and whatever onResponse stored.
                    if (netEvent.sc != null && netEvent.sc == HttpURLConnection.HTTP_OK) {
                        netEvent.query = call.request().url().query();
                        netEvent.res = HttpHelper.getBodyString(call.request().body());
                        if (callback != null) {
                            try {
                                // Any exception from parsing or the success check is swallowed, so
                                // ac may stay null while the payload is kept.
                                Callback.Rsp rsp = callback.parseRsp(netEvent.resps);
                                netEvent.ac = rsp.code;
                                if (callback.isSuccessResponse(rsp.code)) {
                                    netEvent.query = null;
                                    netEvent.res = null;
                                    netEvent.resps = null;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    doSensors(netEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void connectionAcquired(Call call, Connection connection) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            // A later acquisition in the same call overwrites fs, so du then counts from the last
            // one.
            netEvent.fs = System.currentTimeMillis();
        }
    }

    public void connectionReleased(Call call, Connection connection) {
    }

    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.cs = System.currentTimeMillis();
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
    }

    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.ce = System.currentTimeMillis();
            if (netEvent.cs != null) {
                // Example: cs=1000 and ce=1180 give cn=180 ms. A pooled connection skips connect
                // events, so cn stays null.
                netEvent.cn = (int) (netEvent.ce - netEvent.cs);
            }
        }
    }

    public void dnsStart(Call call, String domainName) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.ds = System.currentTimeMillis();
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.de = System.currentTimeMillis();
            if (netEvent.ds != null) {
                // The DNS span is computed the same way as the connect span. It stays null if
                // dnsStart was not seen.
                netEvent.dns = (int) (netEvent.de - netEvent.ds);
            }
        }
    }

    public void secureConnectStart(Call call) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.scs = System.currentTimeMillis();
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.sce = System.currentTimeMillis();
            if (netEvent.scs != null) {
                // TLS span in ms. Plain-HTTP calls never reach here, so tls stays null.
                netEvent.tls = (int) (netEvent.sce - netEvent.scs);
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            // rs starts the request span that requestBodyEnd closes. OkHttp fires body events only
            // for requests with a body, so for a GET re stays null.
            netEvent.rs = System.currentTimeMillis();
        }
    }

    public void requestHeadersEnd(Call call, Request request) {

    }

    public void requestBodyStart(Call call) {

    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.ree = System.currentTimeMillis();
            if (netEvent.rs != null) {
                netEvent.re = (int) (netEvent.ree - netEvent.rs);
            }
        }
    }

    public void requestFailed(Call call, IOException ioe) {

    }

    public void responseHeadersStart(Call call) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.rsps = System.currentTimeMillis();
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            // callEnd checks this status code for 200. np holds the Protocol enum constant name,
            // for example "HTTP_1_1".
            netEvent.sc = response.code();
            netEvent.np = response.protocol().name();
        }
    }

    public void responseBodyStart(Call call) {

    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        NetEvent netEvent = eventMap.get(call);
        if (netEvent != null) {
            netEvent.rspe = System.currentTimeMillis();
            if (netEvent.rsps != null) {
                // Response span from headers start to body end. It stays null if the body is never
                // read to its end.
                netEvent.resp = (int) (netEvent.rspe - netEvent.rsps);
            }
        }
    }

    public void responseFailed(Call call, IOException ioe) {

    }
}
