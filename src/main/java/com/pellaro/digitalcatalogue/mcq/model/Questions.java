package com.pellaro.digitalcatalogue.mcq.model;

public class Questions {
}
