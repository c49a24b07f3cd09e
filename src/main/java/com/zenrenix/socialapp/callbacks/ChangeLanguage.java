package com.zenrenix.socialapp.callbacks;

/**
 * Single method with one boolean flag, openersMenu, so a lambda can implement it.
 */
public interface ChangeLanguage {
    void setLanguage(boolean openersMenu);
}
