package com.welvero.mobile.controllers.main;
public class MainActivity extends androidx.appcompat.app.AppCompatActivity { public static MainActivity instance; }
