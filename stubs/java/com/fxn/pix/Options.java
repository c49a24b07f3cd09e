// Stand-in for Pix (com.fxn.pix): the picker options the app sets; only the request code is used.
package com.fxn.pix;

import java.util.ArrayList;

public class Options {

    public enum Mode { All, Picture, Video }

    private int requestCode;
    private int count = 1;
    private boolean frontfacing;
    private ArrayList<String> preSelectedUrls = new ArrayList<>();
    private Mode mode = Mode.All;
    private int videoDurationLimitInSeconds;
    private int screenOrientation;
    private String path;

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Count, mode, front camera, preselected URLs, video limit, orientation and path are stored
     * but never read; Pix picks the newest picture regardless, while the library's picker applies
     * these options.
     */
    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    public Options setFrontfacing(boolean frontfacing) {
        this.frontfacing = frontfacing;
        return this;
    }

    public Options setPreSelectedUrls(ArrayList<String> preSelectedUrls) {
        this.preSelectedUrls = preSelectedUrls;
        return this;
    }

    public Options setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Options setVideoDurationLimitinSeconds(int seconds) {
        this.videoDurationLimitInSeconds = seconds;
        return this;
    }

    public Options setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    public Options setPath(String path) {
        this.path = path;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
