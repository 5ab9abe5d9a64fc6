/*
 * Carries a login or logout outcome from an AbstractLogin to its listeners. The constructor stores
 * the result under "success", and callers may add further keyed attributes such as a failure code.
 */
package com.tf.common.net.login;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

/**
 * login 시 발생하는 argument
 * 
 */
public final class LoginEvent extends EventObject {

    private Map<Object, Object> attrMap;

    public LoginEvent(AbstractLogin source, boolean result) {
        super(source);

        setAttribute("success", Boolean.valueOf(result));
    }

    public final void setAttribute(Object key, Object value) {
        // The map is created on first use, and because the constructor always sets "success",
        // every constructed event has one.
        if (this.attrMap == null) {
            this.attrMap = new HashMap<Object, Object>();
        }

        this.attrMap.put(key, value);
    }

    public final Object getAttribute(Object key) {
        return (this.attrMap == null) ? null : this.attrMap.get(key);
    }

    public final boolean wasSuccess() {
        return ((Boolean) getAttribute("success")).booleanValue();
    }
}
