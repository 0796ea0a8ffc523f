/*
 * Holds nothing but an int code, fixed when it is built.
 */
package compat;

/**
 * Failure listener handed to the consent calls; its code tells which call it belongs to.
 */
public final class CodedAction {
    public final int code;

    public CodedAction(int code) {
        this.code = code;
    }
}
