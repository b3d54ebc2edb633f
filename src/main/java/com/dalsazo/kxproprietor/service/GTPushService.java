package com.dalsazo.kxproprietor.service;

import com.igexin.sdk.PushService;

/**
 * 推送 push service
 */
public class GTPushService extends PushService {
}
