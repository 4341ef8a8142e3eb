package model;

/** One notification of the home list. */
public class NoteItem {
    public String title;
    public String message;
}
