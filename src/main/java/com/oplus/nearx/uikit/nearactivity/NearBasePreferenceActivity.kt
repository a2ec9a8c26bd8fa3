/*
 * An abstract AppCompatActivity subclass that adds no members of its own.
 */
package com.oplus.nearx.uikit.nearactivity

import androidx.appcompat.app.AppCompatActivity

abstract class NearBasePreferenceActivity : AppCompatActivity()
