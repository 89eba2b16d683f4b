package com.cyvavo.multselector;

/**
 * Link3Pricker only calls the three-argument form.
 */
public interface OnLinkSelectListner {

    void OnItemSelected(Object obj1, Object obj2);

    void OnItemSelected(Object obj1, Object obj2, Object obj3);
}
