package com.sytaren.plack.event;

/** A friend request opened from the list has been accepted or refused. */
public class DealMessageEvent {
}
