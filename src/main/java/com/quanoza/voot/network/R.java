package com.quanoza.voot.network;

public final class R {
}
