/*
 * Completion hooks for contact loading; AddContactManager casts its context to this type and calls
 * success.
 */
package com.elrevia.app.interfaces;

public interface getContactCallback {
    void success();
    void error();
}
