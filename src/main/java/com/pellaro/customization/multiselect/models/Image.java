package com.pellaro.customization.multiselect.models;

public class Image {
}
