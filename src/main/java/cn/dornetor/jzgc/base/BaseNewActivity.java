/*
 * An empty AppCompatActivity subclass that adds no behavior of its own.
 */
package cn.dornetor.jzgc.base;

import android.support.v7.app.AppCompatActivity;

public class BaseNewActivity extends AppCompatActivity {

}
