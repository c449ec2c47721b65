// Stand-in for Google's analytics helper, under the name the app calls; it holds and reports nothing.
package com.google.firebase.a;

public final class a {
}
