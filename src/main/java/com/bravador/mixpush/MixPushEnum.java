/*
 * Push channels a manager reports; the helper maps each to a lowercase name.
 */
package com.bravador.mixpush;

public enum MixPushEnum {
    Other,
    HuaWei,
    Flyme,
    XiaoMi,
    Oppo,
    Vivo
}
