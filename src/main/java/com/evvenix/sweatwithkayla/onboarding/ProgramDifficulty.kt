package com.evvenix.sweatwithkayla.onboarding

/**
 * The difficulty a program is started at, as the onboarding event reports it.
 */
enum class ProgramDifficulty {
    BEGINNER, NORMAL
}
