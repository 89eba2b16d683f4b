package com.cyvavo.multselector;

/**
 * Link3Pricker calls the three-argument form, Link2Pricker the two-argument one.
 */
public interface OnLinkSelectListner {

    void OnItemSelected(Object obj1, Object obj2);

    void OnItemSelected(Object obj1, Object obj2, Object obj3);
}
