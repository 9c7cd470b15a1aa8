package br.com.lorbelor.dialog;
