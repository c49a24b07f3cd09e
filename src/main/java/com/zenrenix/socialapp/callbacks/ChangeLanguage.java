package com.zenrenix.socialapp.callbacks;

/**
 * Single method with one boolean flag, isEnglish, so a lambda can implement it.
 */
public interface ChangeLanguage {
    void setLanguage(boolean isEnglish);
}
