package cn.brilanor.color
