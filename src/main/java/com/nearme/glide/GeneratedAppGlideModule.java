package com.nearme.glide;

import b.g.a.o.l_2;
import b.g.a.p.a;

import java.util.Set;

/**
 * Base module whose subclasses give the set of classes to exclude and an optional factory.
 */
public abstract class GeneratedAppGlideModule extends a {
    public abstract Set<Class<?>> d();

    public l_2.b_2 e(){
        return null;
    }
}
