// Stands in for Firebase, which no registry serves.
package com.google.firebase.ktx

/** Receiver of the Kotlin shortcuts to the Firebase services. */
object Firebase
