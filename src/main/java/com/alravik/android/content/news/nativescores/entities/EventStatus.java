package com.alravik.android.content.news.nativescores.entities;

/** The state of a game. */
public enum EventStatus {
    PreGame, MidEvent, PostGame
}
