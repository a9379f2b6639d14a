package com.alien.captchainputview;

/**
 * Stand-in for ICaptchaViewListener of the captcha input view (com.alien.captchainputview), which
 * no registry here serves: told the typed content on every change, and once more when every box
 * is filled.
 */
public interface ICaptchaViewListener {
    void onComplete(String content);

    void onContentChanged(String content);
}
