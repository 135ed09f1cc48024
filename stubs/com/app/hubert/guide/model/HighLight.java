// Stand-in for NewbieGuide's HighLight (jitpack only): the shapes a page may name.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }
}
