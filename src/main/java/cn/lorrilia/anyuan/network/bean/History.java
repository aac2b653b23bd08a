/*
 * Serializable map from string keys to Boolean flags, created empty so callers can put into it
 * directly.
 */
package cn.lorrilia.anyuan.network.bean;

import java.io.Serializable;
import java.util.HashMap;

public class History implements Serializable {
    public HashMap<String, Boolean> map;

    public History() {
        this.map = new HashMap<>();
    }
}
