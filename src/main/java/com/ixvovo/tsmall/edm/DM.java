package com.ixvovo.tsmall.edm;

/**
 * The dm a DMMeta refers to. DMMeta only holds it (transiently); nothing reads its content.
 */
public class DM {
}
