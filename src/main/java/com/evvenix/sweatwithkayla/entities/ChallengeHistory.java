/*
 * Empty package-private type with no fields or methods.
 */
package com.evvenix.sweatwithkayla.entities;

class ChallengeHistory {
}
