package co.brimevio.plus

import com.jakewharton.rxrelay2.BehaviorRelay

/** The SDK's start: [postInitRelay] gives true once CoreProvider has set it up, at once to later subscribers too. */
class BrimevioLifecycle {
    val postInitRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
}
