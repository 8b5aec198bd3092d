package com.mivetec.android.gallery;

public final class ResIds {

    public static final class ViewIds {
        public static final int delete_remember_checkbox = R.id.delete_remember_checkbox;
    }
}
