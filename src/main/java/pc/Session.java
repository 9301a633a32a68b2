/*
 * An immutable value set once in the constructor. Only the title and the start page can be read
 * back; the other fields are kept but not exposed. startPage is boxed, so it can hold null.
 */
package pc;

import android.graphics.drawable.Drawable;

/**
 * One session of the book: its title in the sessions dialog and the 1-based page it starts at.
 */
public class Session {
    private final int id;
    private final String title;
    private final String chapter;
    private final Integer startPage;
    private final Drawable drawable;

    public Session(int id, String title, String chapter, Integer startPage, Drawable drawable) {
        this.id = id;
        this.title = title;
        this.chapter = chapter;
        this.startPage = startPage;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Integer getStartPage() {
        return startPage;
    }
}
