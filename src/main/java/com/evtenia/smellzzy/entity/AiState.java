/*
 * Lists the behaviour states a monster's AI can be in.
 */
package com.evtenia.smellzzy.entity;

public enum AiState {
    IDLE,
    STALKING,
    WATCHING,
    HIDING,
    SEARCHING,
    CHASING,
    ATTACKING,
    RETREATING,
    ENRAGED,
    CRAWLING
}
