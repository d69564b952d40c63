package com.sytaren.plack.event;

/** The friend requests have changed: the list reloads them. */
public class ViewMessageEvent {
}
