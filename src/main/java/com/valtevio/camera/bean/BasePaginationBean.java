package com.valtevio.camera.bean;

import java.util.List;

/**
 * One page of a list reply: {"list":[…],"hasNextPage":bool}.
 */
public class BasePaginationBean<T> {
    public List<T> list;
    public boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
