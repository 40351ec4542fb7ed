/*
 * isAuthRequired follows the cause chain from error and is true if any link is this exception;
 * null gives false.
 */
package com.solnotro.kiddaily.net.api

/** 需要（重新）登录：未登录时的写操作，或后端答 401。 */
class AuthRequiredException(message: String = "auth required") : Exception(message) {
    companion object {
        fun isAuthRequired(error: Throwable?): Boolean =
            generateSequence(error) { it.cause }.any { it is AuthRequiredException }
    }
}
