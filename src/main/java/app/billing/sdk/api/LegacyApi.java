package app.billing.sdk.api;

import app.billing.CardBinResponse;
import app.billing.SIBinResponse;

import g.a.w;

import m.z.o;
import m.z.y;

public interface LegacyApi {

    @m.z.e_2
    @o
    w<SIBinResponse> submitFullCommand(@y String url, @m.z.c_2("key") String key, @m.z.c_2("command") String command, @m.z.c_2("var1") String var1, @m.z.c_2("var2") String mecid, @m.z.c_2("var5") String userId, @m.z.c_2("hash") String hash);

    @m.z.e_2
    @o
    w<CardBinResponse> submitSimpleCommand(@y String url, @m.z.c_2("key") String key, @m.z.c_2("command") String command, @m.z.c_2("var1") String var1, @m.z.c_2("hash") String hash);

}
